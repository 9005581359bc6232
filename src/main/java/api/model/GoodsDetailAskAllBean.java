/*
 * Holds the question-and-answer summary for a goods detail view. It has six String fields and a
 * list of AskText entries, and each entry pairs a question text with an answer-count text. Values
 * come in only through the setters and leave through the getters, with no validation or defaults,
 * so any field may be null. equals, hashCode and toString all read through the getters. equals and
 * hashCode cover the same seven fields, so two equal beans always hash alike. Changing a field
 * after the bean is placed in a hash set or used as a map key changes its hash.
 */
package api.model;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailAskAllBean implements Serializable {
    /**
     * Java serialization checks this fixed value when reading bytes back. Changing it makes
     * previously serialized instances fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = -2712411469413314603L;

    /**
     * Counts such as this one and questNum are kept as text, so equals treats "05" and "5" as
     * different values.
     */
    private String showNum;
    private String askIcon;
    private String askText;
    /**
     * The setter stores the caller's list itself, not a copy. Later changes made through the
     * caller's reference show up here and in equals and hashCode.
     */
    private List<AskText> modelList;
    private String questNum;
    private String linkUrl;
    private String title;

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public void setAskIcon(String askIcon) {
        this.askIcon = askIcon;
    }

    public void setAskText(String askText) {
        this.askText = askText;
    }

    public void setModelList(List<AskText> modelList) {
        this.modelList = modelList;
    }

    public void setQuestNum(String questNum) {
        this.questNum = questNum;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Null fields print as "null". modelList is rendered by the list's own toString, which
        // uses AskText.toString for each element.
        return "GoodsDetailAskAllBean(showNum=" + this.getShowNum() + ", askIcon=" + this.getAskIcon() + ", askText=" + this.getAskText() + ", modelList=" + this.getModelList() + ", questNum=" + this.getQuestNum() + ", linkUrl=" + this.getLinkUrl() + ", title=" + this.getTitle() + ")";
    }

    public String getShowNum() {
        return this.showNum;
    }

    public String getAskIcon() {
        return this.askIcon;
    }

    public String getAskText() {
        return this.askText;
    }

    public List<AskText> getModelList() {
        return this.modelList;
    }

    public String getQuestNum() {
        return this.questNum;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * equals calls this on the other object. A subclass that overrides it to accept only its own
     * type keeps equality symmetric between base and subclass beans.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GoodsDetailAskAllBean;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof GoodsDetailAskAllBean)) {
            return false;
        } else {
            GoodsDetailAskAllBean other = (GoodsDetailAskAllBean) o;
            // The check runs on the other object, not on this one, so the subclass's stricter rule
            // applies whichever side equals was called on.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labeled block checks one field: both null, or equals true, breaks past the
                // return false. Any other outcome reaches the return. The unlabeled checks below
                // do the same with the tests inverted.
                label83:
                {
                    String this$showNum = this.getShowNum();
                    String other$showNum = other.getShowNum();
                    if (this$showNum == null) {
                        if (other$showNum == null) {
                            break label83;
                        }
                    } else if (this$showNum.equals(other$showNum)) {
                        break label83;
                    }

                    return false;
                }

                label76:
                {
                    String this$askIcon = this.getAskIcon();
                    String other$askIcon = other.getAskIcon();
                    if (this$askIcon == null) {
                        if (other$askIcon == null) {
                            break label76;
                        }
                    } else if (this$askIcon.equals(other$askIcon)) {
                        break label76;
                    }

                    return false;
                }

                label69:
                {
                    String this$askText = this.getAskText();
                    String other$askText = other.getAskText();
                    if (this$askText == null) {
                        if (other$askText == null) {
                            break label69;
                        }
                    } else if (this$askText.equals(other$askText)) {
                        break label69;
                    }

                    return false;
                }

                // List.equals needs the same size and pairwise equal elements in order, using
                // AskText.equals. The same entries in a different order make the beans unequal.
                List this$modelList = this.getModelList();
                List other$modelList = other.getModelList();
                if (this$modelList == null) {
                    if (other$modelList != null) {
                        return false;
                    }
                } else if (!this$modelList.equals(other$modelList)) {
                    return false;
                }

                String this$questNum = this.getQuestNum();
                String other$questNum = other.getQuestNum();
                if (this$questNum == null) {
                    if (other$questNum != null) {
                        return false;
                    }
                } else if (!this$questNum.equals(other$questNum)) {
                    return false;
                }

                label48:
                {
                    String this$linkUrl = this.getLinkUrl();
                    String other$linkUrl = other.getLinkUrl();
                    if (this$linkUrl == null) {
                        if (other$linkUrl == null) {
                            break label48;
                        }
                    } else if (this$linkUrl.equals(other$linkUrl)) {
                        break label48;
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

                // Reached only when all seven fields matched.
                return true;
            }
        }
    }

    /**
     * Starts at 1. For each field, in the same order as equals, it multiplies by 59 and adds the
     * field's hash, or 43 for null. With every field null: 1*59+43=102, 102*59+43=6061, then
     * 357642, 21100921 and 1244954382. At the sixth field the product passes the int range and
     * wraps silently, which does not harm hashing.
     */
    public int hashCode() {
        int result = 1;
        String $showNum = this.getShowNum();
        int result1 = result * 59 + ($showNum == null ? 43 : $showNum.hashCode());
        String $askIcon = this.getAskIcon();
        result1 = result1 * 59 + ($askIcon == null ? 43 : $askIcon.hashCode());
        String $askText = this.getAskText();
        result1 = result1 * 59 + ($askText == null ? 43 : $askText.hashCode());
        List $modelList = this.getModelList();
        // A list's hash folds in its elements' hashes in order, so reordering the AskText entries
        // changes this bean's hash.
        result1 = result1 * 59 + ($modelList == null ? 43 : $modelList.hashCode());
        String $questNum = this.getQuestNum();
        result1 = result1 * 59 + ($questNum == null ? 43 : $questNum.hashCode());
        String $linkUrl = this.getLinkUrl();
        result1 = result1 * 59 + ($linkUrl == null ? 43 : $linkUrl.hashCode());
        String $title = this.getTitle();
        result1 = result1 * 59 + ($title == null ? 43 : $title.hashCode());
        return result1;
    }

    /**
     * Being a non-static inner class, Java code can create it only through an enclosing instance,
     * as in bean.new AskText(). Its equality and hash use only its two text fields, and the
     * enclosing bean plays no part.
     */
    public class AskText implements Serializable {
        private static final long serialVersionUID = 427453529701517040L;
        private String askText;
        private String answerCountText;

        public void setAskText(String askText) {
            this.askText = askText;
        }

        public void setAnswerCountText(String answerCountText) {
            this.answerCountText = answerCountText;
        }

        public String toString() {
            return "GoodsDetailAskAllBean.AskText(askText=" + this.getAskText() + ", answerCountText=" + this.getAnswerCountText() + ")";
        }

        public String getAskText() {
            return this.askText;
        }

        public String getAnswerCountText() {
            return this.answerCountText;
        }

        protected boolean canEqual(Object other) {
            return other instanceof AskText;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof AskText)) {
                return false;
            } else {
                AskText other = (AskText) o;
                if (!other.canEqual(this)) {
                    return false;
                } else {
                    label35:
                    {
                        String this$askText = this.getAskText();
                        String other$askText = other.getAskText();
                        if (this$askText == null) {
                            if (other$askText == null) {
                                break label35;
                            }
                        } else if (this$askText.equals(other$askText)) {
                            break label35;
                        }

                        return false;
                    }

                    String this$answerCountText = this.getAnswerCountText();
                    String other$answerCountText = other.getAnswerCountText();
                    if (this$answerCountText == null) {
                        if (other$answerCountText != null) {
                            return false;
                        }
                    } else if (!this$answerCountText.equals(other$answerCountText)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With both fields null: 59*1+43=102, then 102*59+43=6061.
         */
        public int hashCode() {
            int result = 1;
            String $askText = this.getAskText();
            int result1 = 59 * result + ($askText == null ? 43 : $askText.hashCode());
            String $answerCountText = this.getAnswerCountText();
            result1 = result1 * 59 + ($answerCountText == null ? 43 : $answerCountText.hashCode());
            return result1;
        }
    }
}
