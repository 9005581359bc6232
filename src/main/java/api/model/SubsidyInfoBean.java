package api.model;

import java.io.Serializable;

/**
 * What /member/checkInviteNumber returns for an invite number.
 */
public class SubsidyInfoBean implements Serializable {
}
