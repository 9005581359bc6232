/*
 * Describes one menu entry decoded from JSON: an int id, text fields, the ints hobby, screen, temp
 * and single, a type string, menuUrl, gzaStr and a list of HomeMenuChildBean children. Only gzaStr
 * carries @SerializedName (key gza_str). The other fields bind to keys spelled like the Java names
 * under Gson's default naming, so menuUrl expects menuUrl, not menu_url. equals and hashCode take
 * all thirteen instance fields in declaration order, and the child list makes both recurse into
 * HomeMenuChildBean.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeMenuBean implements Serializable
{
	/**
	 * Keep this value unchanged, or previously serialized menu entries will no longer deserialize.
	 */
	private static final long	serialVersionUID	= -6591421939345336458L;
	private int					id;
	private String				name;
	/**
	 * Held as a String, so equality compares text: "1" and "01" count as different values.
	 */
	private String				sort;
	private String				img;
	private String				logo;
	private int					hobby;
	private int					screen;
	/**
	 * The explicit 0 is the same as the int default, so removing the initializer changes no
	 * behaviour.
	 */
	private int					temp				= 0;
	private String				type;
	private int					single;
	private String				menuUrl;
	@SerializedName("gza_str")
	private String				gzaStr;
	/**
	 * This list stays null when the JSON has no child key, and equals and hashCode treat null and
	 * an empty list as different.
	 */
	private List<HomeMenuChildBean> child;

	protected boolean canEqual(final Object other)
	{
		return other instanceof HomeMenuBean;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof HomeMenuBean))
		{
			return false;
		}
		final HomeMenuBean other = (HomeMenuBean) o;
		// The other object's canEqual has the final say, so a subclass can refuse equality with a
		// plain HomeMenuBean.
		if (!other.canEqual(this))
		{
			return false;
		}
		// id, hobby, screen, temp and single are primitives compared with ==, so they need no null
		// handling.
		if (getId() != other.getId())
		{
			return false;
		}
		final Object this$name = getName();
		final Object other$name = other.getName();
		if (this$name == null ? other$name != null : !this$name.equals(other$name))
		{
			return false;
		}
		final Object this$sort = getSort();
		final Object other$sort = other.getSort();
		if (this$sort == null ? other$sort != null : !this$sort.equals(other$sort))
		{
			return false;
		}
		final Object this$img = getImg();
		final Object other$img = other.getImg();
		if (this$img == null ? other$img != null : !this$img.equals(other$img))
		{
			return false;
		}
		final Object this$logo = getLogo();
		final Object other$logo = other.getLogo();
		if (this$logo == null ? other$logo != null : !this$logo.equals(other$logo))
		{
			return false;
		}
		if (getHobby() != other.getHobby())
		{
			return false;
		}
		if (getScreen() != other.getScreen())
		{
			return false;
		}
		if (getTemp() != other.getTemp())
		{
			return false;
		}
		final Object this$type = getType();
		final Object other$type = other.getType();
		if (this$type == null ? other$type != null : !this$type.equals(other$type))
		{
			return false;
		}
		if (getSingle() != other.getSingle())
		{
			return false;
		}
		final Object this$menuUrl = getMenuUrl();
		final Object other$menuUrl = other.getMenuUrl();
		if (this$menuUrl == null ? other$menuUrl != null : !this$menuUrl.equals(other$menuUrl))
		{
			return false;
		}
		final Object this$gzaStr = getGzaStr();
		final Object other$gzaStr = other.getGzaStr();
		if (this$gzaStr == null ? other$gzaStr != null : !this$gzaStr.equals(other$gzaStr))
		{
			return false;
		}
		final Object this$child = getChild();
		final Object other$child = other.getChild();
		// List.equals is ordered and element-wise and calls HomeMenuChildBean.equals for each
		// pair, so reordered children make two menus unequal.
		if (this$child == null ? other$child != null : !this$child.equals(other$child))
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
		// int fields are added as they are, with no null substitute. For example, id 7 turns the
		// initial 1 into 1*59+7=66 before name is mixed in.
		result = result * PRIME + getId();
		final Object $name = getName();
		result = result * PRIME + ($name == null ? 43 : $name.hashCode());
		final Object $sort = getSort();
		result = result * PRIME + ($sort == null ? 43 : $sort.hashCode());
		final Object $img = getImg();
		result = result * PRIME + ($img == null ? 43 : $img.hashCode());
		final Object $logo = getLogo();
		result = result * PRIME + ($logo == null ? 43 : $logo.hashCode());
		result = result * PRIME + getHobby();
		result = result * PRIME + getScreen();
		result = result * PRIME + getTemp();
		final Object $type = getType();
		result = result * PRIME + ($type == null ? 43 : $type.hashCode());
		result = result * PRIME + getSingle();
		final Object $menuUrl = getMenuUrl();
		result = result * PRIME + ($menuUrl == null ? 43 : $menuUrl.hashCode());
		final Object $gzaStr = getGzaStr();
		result = result * PRIME + ($gzaStr == null ? 43 : $gzaStr.hashCode());
		final Object $child = getChild();
		result = result * PRIME + ($child == null ? 43 : $child.hashCode());
		return result;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list change this bean's equality
	 * and hash.
	 */
	public void setChild(final List<HomeMenuChildBean> child)
	{
		this.child = child;
	}

	public void setGzaStr(final String gzaStr)
	{
		this.gzaStr = gzaStr;
	}

	public void setHobby(final int hobby)
	{
		this.hobby = hobby;
	}

	public void setId(final int id)
	{
		this.id = id;
	}

	public void setImg(final String img)
	{
		this.img = img;
	}

	public void setLogo(final String logo)
	{
		this.logo = logo;
	}

	public void setMenuUrl(final String menuUrl)
	{
		this.menuUrl = menuUrl;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public void setScreen(final int screen)
	{
		this.screen = screen;
	}

	public void setSingle(final int single)
	{
		this.single = single;
	}

	public void setSort(final String sort)
	{
		this.sort = sort;
	}

	public void setTemp(final int temp)
	{
		this.temp = temp;
	}

	public void setType(final String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		// Prints the fields in the same order equals checks them; child prints through each
		// HomeMenuChildBean.toString.
		return "HomeMenuBean(id=" + getId() + ", name=" + getName() + ", sort=" + getSort() + ", img=" + getImg()
				+ ", logo=" + getLogo() + ", hobby=" + getHobby() + ", screen=" + getScreen() + ", temp=" + getTemp()
				+ ", type=" + getType() + ", single=" + getSingle() + ", menuUrl=" + getMenuUrl() + ", gzaStr="
				+ getGzaStr() + ", child=" + getChild() + ")";
	}

	public List<HomeMenuChildBean> getChild()
	{
		return this.child;
	}

	public String getGzaStr()
	{
		return this.gzaStr;
	}

	public int getHobby()
	{
		return this.hobby;
	}

	public int getId()
	{
		return this.id;
	}

	public String getImg()
	{
		return this.img;
	}

	public String getLogo()
	{
		return this.logo;
	}

	public String getMenuUrl()
	{
		return this.menuUrl;
	}

	public String getName()
	{
		return this.name;
	}

	public int getScreen()
	{
		return this.screen;
	}

	public int getSingle()
	{
		return this.single;
	}

	public String getSort()
	{
		return this.sort;
	}

	public int getTemp()
	{
		return this.temp;
	}

	public String getType()
	{
		return this.type;
	}

}
