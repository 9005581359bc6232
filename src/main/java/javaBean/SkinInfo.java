/*
 * Holds a tips string and a skin list that getSkinList() creates on first call, so it never
 * returns null.
 */
package javaBean;

import java.util.ArrayList;

public class SkinInfo {
	public String skinTips;
	private ArrayList<SkinDetail> skinList;
	public ArrayList<SkinDetail> getSkinList() {
		if(skinList==null) {
			skinList=new ArrayList<SkinDetail>();
		}
		return skinList;
	}
	

}
