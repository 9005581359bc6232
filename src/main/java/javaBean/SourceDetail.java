/*
 * Holds an info string and an isShow flag that defaults to true; the one-argument constructor sets
 * info only.
 */
package javaBean;

public class SourceDetail {
	public boolean isShow = true;

	public String info = null;

	public SourceDetail() {
	}

	public SourceDetail(String info) {
		this.info = info;
	}
}
