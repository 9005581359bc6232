/*
 * A generic holder for an int template, two values of a caller-chosen type T named top and bottom,
 * and a String result. All four fields feed equals, hashCode and toString, and top and bottom are
 * compared with T's own equals and hashCode.
 */
package api.model;

import java.io.Serializable;

/**
 * Because of type erasure, Gson needs the full parameterized type, such as one built with
 * TypeToken, to create T. Given only the raw class, it fills top and bottom with generic map
 * objects.
 */
public class HomeTemplateBean<T> implements Serializable
{
	private static final long serialVersionUID = -3777605399165608469L;

	private int template;
	private T top;
	private T bottom;
	private String result;

	protected boolean canEqual(final Object other)
	{
		// Checks only the raw class, so equality ignores the type argument: beans with different T
		// are equal whenever their values are.
		return other instanceof HomeTemplateBean;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof HomeTemplateBean))
		{
			return false;
		}
		final HomeTemplateBean<?> other = (HomeTemplateBean<?>) o;
		if (!other.canEqual(this))
		{
			return false;
		}
		if (getTemplate() != other.getTemplate())
		{
			return false;
		}
		final Object this$top = getTop();
		final Object other$top = other.getTop();
		if (this$top == null ? other$top != null : !this$top.equals(other$top))
		{
			return false;
		}
		final Object this$bottom = getBottom();
		final Object other$bottom = other.getBottom();
		if (this$bottom == null ? other$bottom != null : !this$bottom.equals(other$bottom))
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
		// The local variable result shadows the String field of the same name, which is why the
		// field is read through getResult() below.
		int result = 1;
		result = result * PRIME + getTemplate();
		final Object $top = getTop();
		result = result * PRIME + ($top == null ? 43 : $top.hashCode());
		final Object $bottom = getBottom();
		result = result * PRIME + ($bottom == null ? 43 : $bottom.hashCode());
		final Object $result = getResult();
		result = result * PRIME + ($result == null ? 43 : $result.hashCode());
		return result;
	}

	public void setBottom(final T bottom)
	{
		this.bottom = bottom;
	}

	public void setResult(final String result)
	{
		this.result = result;
	}

	public void setTemplate(final int template)
	{
		this.template = template;
	}

	public void setTop(final T top)
	{
		this.top = top;
	}

	@Override
	public String toString()
	{
		return "HomeTemplateBean(template=" + getTemplate() + ", top=" + getTop() + ", bottom=" + getBottom()
				+ ", result=" + getResult() + ")";
	}

	public T getBottom()
	{
		return this.bottom;
	}

	public String getResult()
	{
		return this.result;
	}

	public int getTemplate()
	{
		return this.template;
	}

	public T getTop()
	{
		return this.top;
	}

}
