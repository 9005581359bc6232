/*
 * Public-field holder of navigation and group settings, with showTimeList as a list of
 * string-to-string maps.
 */
package javaBean;

import java.util.List;
import java.util.Map;

public class MainMenuCfgInfo {
	public int navigatId;
	public int verCfg;
	public String navigat_status;
	public String groupTime;
	public int groupSwitch;
	public int groupPersonalSwitch;
	public List<Map<String, String>> showTimeList;
}
