/*
 * Groups two optional settings blocks for the bottom area of a goods detail view: a ShopConfig and
 * a SubsidyConfig, each made of three String fields. The outer equals and hashCode delegate to the
 * nested objects' own methods. Two outer beans therefore match when each pair of nested configs
 * matches field by field or both are null. All three classes use one scheme: a canEqual hook
 * consulted on the other object, null-safe field checks in a fixed order, and a hash folded with
 * multiplier 59 and 43 for null. The nested objects are stored by reference, so changing one after
 * setting it also changes the outer bean's equality and hash.
 */
package api.model;

import java.io.Serializable;

public class GoodsDetailBottomConfigBean implements Serializable {
    /**
     * Java serialization compares this fixed value when reading. Changing it stops previously
     * serialized beans from loading.
     */
    private static final long serialVersionUID = -406165182885650980L;
    private ShopConfig shop;
    private SubsidyConfig subsidy;

    /**
     * equals invokes this on the other object. A subclass that narrows it to its own type stays
     * unequal to plain beans in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GoodsDetailBottomConfigBean;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof GoodsDetailBottomConfigBean)) {
            return false;
        } else {
            GoodsDetailBottomConfigBean other = (GoodsDetailBottomConfigBean) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // The labeled block breaks out when both shop values are null or equal. Every
                // other case falls through to return false.
                label34:
                {
                    GoodsDetailBottomConfigBean.ShopConfig this$shop = this.getShop();
                    GoodsDetailBottomConfigBean.ShopConfig other$shop = other.getShop();
                    if (this$shop == null) {
                        if (other$shop == null) {
                            break label34;
                        }
                    } else if (this$shop.equals(other$shop)) {
                        break label34;
                    }

                    return false;
                }

                // Here the tests are inverted: it returns false as soon as exactly one side is
                // null or the two configs differ.
                GoodsDetailBottomConfigBean.SubsidyConfig this$subsidy = this.getSubsidy();
                GoodsDetailBottomConfigBean.SubsidyConfig other$subsidy = other.getSubsidy();
                if (this$subsidy == null) {
                    if (other$subsidy != null) {
                        return false;
                    }
                } else if (!this$subsidy.equals(other$subsidy)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * With both parts null: 59*1+43=102, then 102*59+43=6061. With a shop whose three fields are
     * all null, its hash 357642 replaces the first 43: 59+357642=357701, then
     * 357701*59+43=21104402 for a null subsidy.
     */
    public int hashCode() {
        int result = 1;
        GoodsDetailBottomConfigBean.ShopConfig $shop = this.getShop();
        int result1 = 59 * result + ($shop == null ? 43 : $shop.hashCode());
        GoodsDetailBottomConfigBean.SubsidyConfig $subsidy = this.getSubsidy();
        result1 = result1 * 59 + ($subsidy == null ? 43 : $subsidy.hashCode());
        return result1;
    }

    /**
     * Stores the given object itself. Later edits to that ShopConfig are visible through this
     * bean.
     */
    public void setShop(GoodsDetailBottomConfigBean.ShopConfig shop) {
        this.shop = shop;
    }

    public void setSubsidy(GoodsDetailBottomConfigBean.SubsidyConfig subsidy) {
        this.subsidy = subsidy;
    }

    /**
     * The nested configs print through their own toString, and a missing one prints as "null".
     */
    public String toString() {
        return "GoodsDetailBottomConfigBean(shop=" + this.getShop() + ", subsidy=" + this.getSubsidy() + ")";
    }

    public GoodsDetailBottomConfigBean.ShopConfig getShop() {
        return this.shop;
    }

    public GoodsDetailBottomConfigBean.SubsidyConfig getSubsidy() {
        return this.subsidy;
    }

    /**
     * Java code can create this only through an enclosing bean, because it is a non-static inner
     * class. mode is free text and is not checked against any set of values.
     */
    public class SubsidyConfig implements Serializable {
        private static final long serialVersionUID = 880231846489766342L;
        private String title;
        private String url;
        private String mode;

        protected boolean canEqual(Object other) {
            return other instanceof GoodsDetailBottomConfigBean.SubsidyConfig;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GoodsDetailBottomConfigBean.SubsidyConfig)) {
                return false;
            } else {
                GoodsDetailBottomConfigBean.SubsidyConfig other = (GoodsDetailBottomConfigBean.SubsidyConfig) o;
                if (!other.canEqual(this)) {
                    return false;
                } else {
                    // title is checked first. url and mode follow in inverted form, returning
                    // false on the first mismatch.
                    label47:
                    {
                        String this$title = this.getTitle();
                        String other$title = other.getTitle();
                        if (this$title == null) {
                            if (other$title == null) {
                                break label47;
                            }
                        } else if (this$title.equals(other$title)) {
                            break label47;
                        }

                        return false;
                    }

                    String this$url = this.getUrl();
                    String other$url = other.getUrl();
                    if (this$url == null) {
                        if (other$url != null) {
                            return false;
                        }
                    } else if (!this$url.equals(other$url)) {
                        return false;
                    }

                    String this$mode = this.getMode();
                    String other$mode = other.getMode();
                    if (this$mode == null) {
                        if (other$mode != null) {
                            return false;
                        }
                    } else if (!this$mode.equals(other$mode)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * The fields are folded in the same order equals compares them: title, url, mode. Null
         * fields add 43, so a config with all three null hashes to 357642.
         */
        public int hashCode() {
            int result = 1;
            String $title = this.getTitle();
            int result1 = 59 * result + ($title == null ? 43 : $title.hashCode());
            String $url = this.getUrl();
            result1 = result1 * 59 + ($url == null ? 43 : $url.hashCode());
            String $mode = this.getMode();
            result1 = result1 * 59 + ($mode == null ? 43 : $mode.hashCode());
            return result1;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String toString() {
            return "GoodsDetailBottomConfigBean.SubsidyConfig(title=" + this.getTitle() + ", url=" + this.getUrl() + ", mode=" + this.getMode() + ")";
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public String getMode() {
            return this.mode;
        }
    }

    /**
     * title and title2 are separate fields and both take part in equality. Two configs that differ
     * only in title2 are unequal.
     */
    public class ShopConfig implements Serializable {
        private static final long serialVersionUID = 1946441300548543796L;
        private String mode;
        private String title;
        private String title2;

        protected boolean canEqual(Object other) {
            return other instanceof GoodsDetailBottomConfigBean.ShopConfig;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GoodsDetailBottomConfigBean.ShopConfig)) {
                return false;
            } else {
                GoodsDetailBottomConfigBean.ShopConfig other = (GoodsDetailBottomConfigBean.ShopConfig) o;
                if (!other.canEqual(this)) {
                    return false;
                } else {
                    // A mode match, or both modes null, breaks past the return false. Any other
                    // result returns false before title is looked at.
                    label41:
                    {
                        String this$mode = this.getMode();
                        String other$mode = other.getMode();
                        if (this$mode == null) {
                            if (other$mode == null) {
                                break label41;
                            }
                        } else if (this$mode.equals(other$mode)) {
                            break label41;
                        }

                        return false;
                    }

                    String this$title = this.getTitle();
                    String other$title = other.getTitle();
                    if (this$title == null) {
                        if (other$title != null) {
                            return false;
                        }
                    } else if (!this$title.equals(other$title)) {
                        return false;
                    }

                    String this$title2 = this.getTitle2();
                    String other$title2 = other.getTitle2();
                    if (this$title2 == null) {
                        if (other$title2 != null) {
                            return false;
                        }
                    } else if (!this$title2.equals(other$title2)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * Each step multiplies by 59 and adds the field hash, or 43 for null. All three null gives
         * 102, 6061, then 357642.
         */
        public int hashCode() {
            int result = 1;
            String $mode = this.getMode();
            int result1 = 59 * result + ($mode == null ? 43 : $mode.hashCode());
            String $title = this.getTitle();
            result1 = result1 * 59 + ($title == null ? 43 : $title.hashCode());
            String $title2 = this.getTitle2();
            result1 = result1 * 59 + ($title2 == null ? 43 : $title2.hashCode());
            return result1;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String toString() {
            return "GoodsDetailBottomConfigBean.ShopConfig(mode=" + this.getMode() + ", title=" + this.getTitle() + ", title2=" + this.getTitle2() + ")";
        }

        public String getMode() {
            return this.mode;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTitle2() {
            return this.title2;
        }
    }
}
