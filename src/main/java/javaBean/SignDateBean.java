package javaBean;

/**
 * Both fields are private with no accessors, so only reflection can read or set them.
 */
public class SignDateBean {

    /**
     * day : 1
     * is_double_day : 0
     */

    private int day;//这是本次1-7点的哪一点
    private int is_double_day;//1双倍，0不双倍

}
