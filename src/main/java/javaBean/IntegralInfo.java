/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package javaBean;

public class IntegralInfo {
}
