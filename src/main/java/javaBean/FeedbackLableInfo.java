/*
 * Holds a list of label strings that the getter creates empty when the field is null.
 */
package javaBean;

import java.util.ArrayList;

public class FeedbackLableInfo {
    public ArrayList<String> feedbackLables;

    public ArrayList<String> getFeedbackLables() {
        if (this.feedbackLables == null) {
            this.feedbackLables = new ArrayList();
        }
        return this.feedbackLables;
    }
}
