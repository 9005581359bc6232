/*
 * Binds an int template to a HomeTemplateTopBean named top and a DataEntity named result, the
 * latter imported from the javaBean package. Equality and hashing combine template with the equals
 * and hashCode of those two types.
 */
package api.model;

import java.io.Serializable;

import javaBean.DataEntity;

public class HomeTemplateBean2 implements Serializable
{
	private static final long serialVersionUID = -1693310588644371363L;

	private int template;
	private HomeTemplateTopBean top;
	/**
	 * The declared type is concrete, so Gson builds a DataEntity directly, without the type-token
	 * step that HomeTemplateBean<T> needs.
	 */
	private DataEntity result;

	protected boolean canEqual(final Object other)
	{
		return other instanceof HomeTemplateBean2;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof HomeTemplateBean2))
		{
			return false;
		}
		final HomeTemplateBean2 other = (HomeTemplateBean2) o;
		// The other object's canEqual decides, so a subclass can opt out of equality with this
		// type.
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
		final Object this$result = getResult();
		final Object other$result = other.getResult();
		return !(this$result == null ? other$result != null : !this$result.equals(other$result));
	}

	@Override
	public int hashCode()
	{
		final int PRIME = 59;
		int result = 1;
		// Template 3 with both objects null hashes as 1*59+3=62, then 62*59+43=3701, then
		// 3701*59+43=218402. The local result shadows the DataEntity field.
		result = result * PRIME + getTemplate();
		final Object $top = getTop();
		result = result * PRIME + ($top == null ? 43 : $top.hashCode());
		final Object $result = getResult();
		result = result * PRIME + ($result == null ? 43 : $result.hashCode());
		return result;
	}

	public void setResult(final DataEntity result)
	{
		this.result = result;
	}

	public void setTemplate(final int template)
	{
		this.template = template;
	}

	public void setTop(final HomeTemplateTopBean top)
	{
		this.top = top;
	}

	@Override
	public String toString()
	{
		return "HomeTemplateBean2(template=" + getTemplate() + ", top=" + getTop() + ", result=" + getResult() + ")";
	}

	public DataEntity getResult()
	{
		return this.result;
	}

	public int getTemplate()
	{
		return this.template;
	}

	public HomeTemplateTopBean getTop()
	{
		return this.top;
	}
}
