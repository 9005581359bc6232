/*
 * Pairs an int id with a name and gives the pair value equality, hashing and a text form.
 * HomeMenuBean uses it as the element type of its child list.
 */
package api.model;

import java.io.Serializable;

public class HomeMenuChildBean implements Serializable
{
	private static final long	serialVersionUID	= 2808613868367679050L;
	/**
	 * These fields are package-private rather than private, so other classes in api.model can read
	 * or assign id and name directly without the setters.
	 */
	int							id;
	String						name;

	protected boolean canEqual(final Object other)
	{
		return other instanceof HomeMenuChildBean;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof HomeMenuChildBean))
		{
			return false;
		}
		final HomeMenuChildBean other = (HomeMenuChildBean) o;
		if (!other.canEqual(this))
		{
			return false;
		}
		if (getId() != other.getId())
		{
			return false;
		}
		final Object this$name = getName();
		final Object other$name = other.getName();
		// The double negation returns true only when the names match null-safely; two null names
		// count as a match.
		return !(this$name == null ? other$name != null : !this$name.equals(other$name));
	}

	@Override
	public int hashCode()
	{
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + getId();
		final Object $name = getName();
		// With id 5 and a null name: 1*59+5=64, then 64*59+43=3819.
		result = result * PRIME + ($name == null ? 43 : $name.hashCode());
		return result;
	}

	public void setId(final int id)
	{
		this.id = id;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return "HomeMenuChildBean(id=" + getId() + ", name=" + getName() + ")";
	}

	public int getId()
	{
		return this.id;
	}

	public String getName()
	{
		return this.name;
	}
}
