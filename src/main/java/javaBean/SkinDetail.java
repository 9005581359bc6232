/*
 * Public string fields describing one skin: id, package name, resource URL, preview image and
 * title.
 */
package javaBean;

public class SkinDetail {
	public String id;
	public String pkgName;
	public String resUrl;//皮肤的资源解压包加后缀名bin
	public String img;//皮肤的预览图
	public String title;//皮肤的名称
}
