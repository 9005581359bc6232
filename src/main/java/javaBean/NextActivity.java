package javaBean;

import java.io.Serializable;

/**
 * The activity a goods page leads on to (GoodsInfo.next_activity).
 */
public class NextActivity implements Serializable {
}
