/*
 * Models a three-level JSON shape. The outer object holds an int template and a Result1. Result1
 * holds an image string, the ints w, h and mode, and a nested Result2. Result2 holds title,
 * content, mode and a sellerId read from the key seller_id. Each level defines equality and
 * hashing over its own fields and calls the next level's methods for its result, so comparing two
 * outer objects walks the whole tree, and toString nests the same way.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeTemplateBean1 implements Serializable
{
	/**
	 * A non-static inner class, so each Result1 is tied to an enclosing HomeTemplateBean1 and is
	 * created outside it as outer.new Result1(). That hidden outer reference takes no part in
	 * equals or hashCode.
	 */
	public class Result1 implements Serializable
	{
		/**
		 * Java serialization of a Result1 also writes its enclosing HomeTemplateBean1, which is
		 * why the outer class must stay Serializable.
		 */
		private static final long serialVersionUID = 2776049070110099770L;
		private String img;
		private int w;
		private int h;
		private int mode;
		private Result2 result;

		protected boolean canEqual(final Object other)
		{
			return other instanceof Result1;
		}

		@Override
		public boolean equals(final Object o)
		{
			if (o == this)
			{
				return true;
			}
			if (!(o instanceof Result1))
			{
				return false;
			}
			final Result1 other = (Result1) o;
			if (!other.canEqual(this))
			{
				return false;
			}
			final Object this$img = getImg();
			final Object other$img = other.getImg();
			if (this$img == null ? other$img != null : !this$img.equals(other$img))
			{
				return false;
			}
			// w, h and mode are ints compared directly; any one of them differing makes the two
			// objects unequal.
			if (getW() != other.getW())
			{
				return false;
			}
			if (getH() != other.getH())
			{
				return false;
			}
			if (getMode() != other.getMode())
			{
				return false;
			}
			final Object this$result = getResult();
			final Object other$result = other.getResult();
			return !(this$result == null ? other$result != null : !this$result.equals(other$result));
		}

		@Override
		public int hashCode()
		{
			// Fields fold in the order img, w, h, mode, result. For example, a null img with w 2
			// gives 1*59+43=102, then 102*59+2=6020.
			final int PRIME = 59;
			int result = 1;
			final Object $img = getImg();
			result = result * PRIME + ($img == null ? 43 : $img.hashCode());
			result = result * PRIME + getW();
			result = result * PRIME + getH();
			result = result * PRIME + getMode();
			// The local variable result shadows the Result2 field, so the field has to be read
			// through getResult().
			final Object $result = getResult();
			result = result * PRIME + ($result == null ? 43 : $result.hashCode());
			return result;
		}

		public void setH(final int h)
		{
			this.h = h;
		}

		public void setImg(final String img)
		{
			this.img = img;
		}

		public void setMode(final int mode)
		{
			this.mode = mode;
		}

		public void setResult(final Result2 result)
		{
			this.result = result;
		}

		public void setW(final int w)
		{
			this.w = w;
		}

		@Override
		public String toString()
		{
			return "HomeTemplateBean1.Result1(img=" + getImg() + ", w=" + getW() + ", h=" + getH() + ", mode="
					+ getMode() + ", result=" + getResult() + ")";
		}

		public int getH()
		{
			return this.h;
		}

		public String getImg()
		{
			return this.img;
		}

		public int getMode()
		{
			return this.mode;
		}

		public Result2 getResult()
		{
			return this.result;
		}

		public int getW()
		{
			return this.w;
		}
	}

	/**
	 * Also non-static, so a Result2 carries its own reference to a HomeTemplateBean1, even when it
	 * is reached through a Result1.
	 */
	public class Result2 implements Serializable
	{
		private static final long serialVersionUID = 6168385631705300326L;
		private String title;
		private String content;

		/**
		 * Only this Result2 field is renamed; title, content and mode use their Java names as JSON
		 * keys.
		 */
		@SerializedName("seller_id")
		private String sellerId;
		private int mode;

		protected boolean canEqual(final Object other)
		{
			return other instanceof Result2;
		}

		@Override
		public boolean equals(final Object o)
		{
			if (o == this)
			{
				return true;
			}
			if (!(o instanceof Result2))
			{
				return false;
			}
			final Result2 other = (Result2) o;
			if (!other.canEqual(this))
			{
				return false;
			}
			final Object this$title = getTitle();
			final Object other$title = other.getTitle();
			if (this$title == null ? other$title != null : !this$title.equals(other$title))
			{
				return false;
			}
			final Object this$content = getContent();
			final Object other$content = other.getContent();
			if (this$content == null ? other$content != null : !this$content.equals(other$content))
			{
				return false;
			}
			final Object this$sellerId = getSellerId();
			final Object other$sellerId = other.getSellerId();
			if (this$sellerId == null ? other$sellerId != null : !this$sellerId.equals(other$sellerId))
			{
				return false;
			}
			// mode is checked last and decides the result on its own once the three strings match.
			return getMode() == other.getMode();
		}

		@Override
		public int hashCode()
		{
			final int PRIME = 59;
			int result = 1;
			final Object $title = getTitle();
			result = result * PRIME + ($title == null ? 43 : $title.hashCode());
			final Object $content = getContent();
			result = result * PRIME + ($content == null ? 43 : $content.hashCode());
			final Object $sellerId = getSellerId();
			result = result * PRIME + ($sellerId == null ? 43 : $sellerId.hashCode());
			result = result * PRIME + getMode();
			return result;
		}

		public void setContent(final String content)
		{
			this.content = content;
		}

		public void setMode(final int mode)
		{
			this.mode = mode;
		}

		public void setSellerId(final String sellerId)
		{
			this.sellerId = sellerId;
		}

		public void setTitle(final String title)
		{
			this.title = title;
		}

		@Override
		public String toString()
		{
			return "HomeTemplateBean1.Result2(title=" + getTitle() + ", content=" + getContent() + ", sellerId="
					+ getSellerId() + ", mode=" + getMode() + ")";
		}

		public String getContent()
		{
			return this.content;
		}

		public int getMode()
		{
			return this.mode;
		}

		public String getSellerId()
		{
			return this.sellerId;
		}

		public String getTitle()
		{
			return this.title;
		}

	}

	private static final long serialVersionUID = 4666523742042787905L;

	private int template;

	private Result1 result;

	protected boolean canEqual(final Object other)
	{
		return other instanceof HomeTemplateBean1;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof HomeTemplateBean1))
		{
			return false;
		}
		final HomeTemplateBean1 other = (HomeTemplateBean1) o;
		// The other object's canEqual decides, so a subclass can keep equality with this class
		// symmetric.
		if (!other.canEqual(this))
		{
			return false;
		}
		if (getTemplate() != other.getTemplate())
		{
			return false;
		}
		final Object this$result = getResult();
		final Object other$result = other.getResult();
		return !(this$result == null ? other$result != null : !this$result.equals(other$result));
	}

	@Override
	public int hashCode()
	{
		final int PRIME = 59;
		int result = 1;
		// The hash starts from template and then mixes in Result1's hash, which already includes
		// Result2. Here too the local result shadows the field.
		result = result * PRIME + getTemplate();
		final Object $result = getResult();
		result = result * PRIME + ($result == null ? 43 : $result.hashCode());
		return result;
	}

	/**
	 * Stores the given Result1 as it is; it may belong to a different HomeTemplateBean1 than this
	 * one.
	 */
	public void setResult(final Result1 result)
	{
		this.result = result;
	}

	public void setTemplate(final int template)
	{
		this.template = template;
	}

	@Override
	public String toString()
	{
		return "HomeTemplateBean1(template=" + getTemplate() + ", result=" + getResult() + ")";
	}

	public Result1 getResult()
	{
		return this.result;
	}

	public int getTemplate()
	{
		return this.template;
	}
}
