/*
 * Declares XNChatFragment, a BaseMsgFragment subclass with no members of its own.
 */
package fragment;

public class XNChatFragment extends BaseMsgFragment {}
