/*
 * Wraps a single list of PriceLog entries, read from the JSON key price_log. Equality, hashing and
 * the text form all come from that list alone.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryPriceBean implements Serializable
{

	private static final long serialVersionUID = -5891341833332112463L;

	@SerializedName("price_log")
	private ArrayList<PriceLog> priceLog;

	protected boolean canEqual(final Object other)
	{
		return other instanceof HistoryPriceBean;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
			return true;
		if (!(o instanceof HistoryPriceBean))
		{
			return false;
		}
		final HistoryPriceBean other = (HistoryPriceBean) o;
		// Deferring to other.canEqual lets a subclass opt out of being equal to this base type.
		if (!other.canEqual(this))
		{
			return false;
		}
		final Object this$priceLog = getPriceLog();
		final Object other$priceLog = other.getPriceLog();
		if (this$priceLog == null ? other$priceLog != null : !this$priceLog.equals(other$priceLog))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		final int PRIME = 59;
		int result = 1;
		final Object $priceLog = getPriceLog();
		// A null list contributes 43, giving 102. An empty ArrayList hashes to 1, giving 60, so
		// null and empty are told apart here and in equals.
		result = result * PRIME + ($priceLog == null ? 43 : $priceLog.hashCode());
		return result;
	}

	public void setPriceLog(final ArrayList<PriceLog> priceLog)
	{
		this.priceLog = priceLog;
	}

	@Override
	public String toString()
	{
		return "HistoryPriceBean(priceLog=" + getPriceLog() + ")";
	}

	public ArrayList<PriceLog> getPriceLog()
	{
		return this.priceLog;
	}

}
