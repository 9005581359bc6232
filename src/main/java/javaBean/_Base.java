/*
 * Abstract base requiring each subclass to implement free(boolean recycle).
 */
package javaBean;

public abstract class _Base {
	public abstract void free(boolean recycle);
}
