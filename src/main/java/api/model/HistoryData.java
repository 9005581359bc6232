/*
 * Holds seven nullable values that Gson decodes from JSON: an Integer show, a
 * SimplePriceTrendBean, a list of Spider entries, an Integer view mode, two strings wvUrl and
 * jsUrl, and an array of words. The equals, hashCode and toString methods all read through the
 * getters and cover the same fields in the same order, so two instances with equal contents act as
 * the same key in hash-based collections.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class HistoryData implements Serializable
{

	/**
	 * Fixed Java serialization identifier; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 8494722186065433595L;
	
	private Integer show;

	@SerializedName("history_price")
	private SimplePriceTrendBean historyPrice;

	private ArrayList<Spider> spider;

	@SerializedName("view_mode")
	private Integer viewMode;

	@SerializedName("wv_url")
	private String wvUrl;

	@SerializedName("js_url")
	private String jsUrl;

	@SerializedName("block_words")
	private String[] blockWords;

	protected boolean canEqual(final Object other)
	{
		return other instanceof HistoryData;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof HistoryData))
		{
			return false;
		}
		final HistoryData other = (HistoryData) o;
		// This asks the other object rather than this one, so a subclass that narrows canEqual can
		// refuse a base instance and equals stays symmetric.
		if (!other.canEqual(this))
		{
			return false;
		}
		final Object this$show = getShow();
		final Object other$show = other.getShow();
		if (this$show == null ? other$show != null : !this$show.equals(other$show))
		{
			return false;
		}
		final Object this$historyPrice = getHistoryPrice();
		final Object other$historyPrice = other.getHistoryPrice();
		if (this$historyPrice == null ? other$historyPrice != null : !this$historyPrice.equals(other$historyPrice))
		{
			return false;
		}
		final Object this$spider = getSpider();
		final Object other$spider = other.getSpider();
		// ArrayList.equals compares elements pairwise and in order using Spider's equals, so the
		// same spiders in a different order are unequal.
		if (this$spider == null ? other$spider != null : !this$spider.equals(other$spider))
		{
			return false;
		}
		final Object this$viewMode = getViewMode();
		final Object other$viewMode = other.getViewMode();
		if (this$viewMode == null ? other$viewMode != null : !this$viewMode.equals(other$viewMode))
		{
			return false;
		}
		final Object this$wvUrl = getWvUrl();
		final Object other$wvUrl = other.getWvUrl();
		if (this$wvUrl == null ? other$wvUrl != null : !this$wvUrl.equals(other$wvUrl))
		{
			return false;
		}
		final Object this$jsUrl = getJsUrl();
		final Object other$jsUrl = other.getJsUrl();
		if (this$jsUrl == null ? other$jsUrl != null : !this$jsUrl.equals(other$jsUrl))
		{
			return false;
		}
		// deepEquals compares the array contents and treats two null arrays as equal; plain equals
		// on arrays would only test identity.
		if (!Arrays.deepEquals(getBlockWords(), other.getBlockWords()))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// Each field is folded in as result*59 plus its hash, with 43 standing for null. For
		// example, null show and historyPrice give 1*59+43=102, then 102*59+43=6061. Overflow
		// wraps silently.
		final int PRIME = 59;
		int result = 1;
		final Object $show = getShow();
		result = result * PRIME + ($show == null ? 43 : $show.hashCode());
		final Object $historyPrice = getHistoryPrice();
		result = result * PRIME + ($historyPrice == null ? 43 : $historyPrice.hashCode());
		final Object $spider = getSpider();
		result = result * PRIME + ($spider == null ? 43 : $spider.hashCode());
		final Object $viewMode = getViewMode();
		result = result * PRIME + ($viewMode == null ? 43 : $viewMode.hashCode());
		final Object $wvUrl = getWvUrl();
		result = result * PRIME + ($wvUrl == null ? 43 : $wvUrl.hashCode());
		final Object $jsUrl = getJsUrl();
		result = result * PRIME + ($jsUrl == null ? 43 : $jsUrl.hashCode());
		// deepHashCode matches deepEquals above and returns 0 for a null array, which keeps
		// hashCode consistent with equals.
		result = result * PRIME + Arrays.deepHashCode(getBlockWords());
		return result;
	}

	public void setBlockWords(final String[] blockWords)
	{
		this.blockWords = blockWords;
	}

	public void setHistoryPrice(final SimplePriceTrendBean historyPrice)
	{
		this.historyPrice = historyPrice;
	}

	public void setJsUrl(final String jsUrl)
	{
		this.jsUrl = jsUrl;
	}

	public void setShow(final Integer show)
	{
		this.show = show;
	}

	public void setSpider(final ArrayList<Spider> spider)
	{
		this.spider = spider;
	}

	public void setViewMode(final Integer viewMode)
	{
		this.viewMode = viewMode;
	}

	public void setWvUrl(final String wvUrl)
	{
		this.wvUrl = wvUrl;
	}

	@Override
	public String toString()
	{
		// Arrays.deepToString prints the words themselves; concatenating the array directly would
		// print only its type and identity hash.
		return "HistoryData(show=" + getShow() + ", historyPrice=" + getHistoryPrice() + ", spider=" + getSpider()
				+ ", viewMode=" + getViewMode() + ", wvUrl=" + getWvUrl() + ", jsUrl=" + getJsUrl() + ", blockWords="
				+ Arrays.deepToString(getBlockWords()) + ")";
	}

	public Integer getShow()
	{
		return this.show;
	}

	public SimplePriceTrendBean getHistoryPrice()
	{
		return this.historyPrice;
	}

	public ArrayList<Spider> getSpider()
	{
		return this.spider;
	}

	public Integer getViewMode()
	{
		return this.viewMode;
	}

	public String getWvUrl()
	{
		return this.wvUrl;
	}

	public String getJsUrl()
	{
		return this.jsUrl;
	}

	public String[] getBlockWords()
	{
		return this.blockWords;
	}
}
