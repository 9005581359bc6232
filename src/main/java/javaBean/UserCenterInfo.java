/*
 * Models a user-center reply as plain nested beans: a top-level status string and a ResultBean
 * that groups account strings with four sub-beans held in c2, wx, zhuanqian and tbfanli. No field
 * is parsed, checked or converted here. Every getter returns the stored reference, so a caller
 * that edits a returned sub-bean edits this object's tree. Any part left unset reads as null, and
 * the two int fields read as 0.
 */
package javaBean;

/**
 * Top-level holder: only status and result sit here, and everything else is under ResultBean.
 */
public class UserCenterInfo {

    /**
     * status is a String, so callers compare it as text rather than as a number.
     */
    private String status;
    /**
     * Null until set; code reaching getResult().getX() must allow for a reply with no result.
     */
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created and filled without an enclosing UserCenterInfo
     * instance.
     */
    public static class ResultBean {

        /**
         * Amounts are kept as strings; turning them into numbers and handling empty or malformed
         * text is left to callers.
         */
        private String all_subsidy_amount;
        private String subsidy_amount;
        private String subsidy_info;
        /**
         * is_subsidy is a String, not a boolean, so its values are compared as text.
         */
        private String is_subsidy;
        /**
         * The field is named c2 while its type is SaveTipsBean, so a mapper working from field
         * names looks for c2.
         */
        private SaveTipsBean c2;
        private String mobile;
        /**
         * Each sub-bean field starts null and nothing creates an empty default, so reading e.g.
         * getWx().getTitle() on an unfilled result throws NullPointerException.
         */
        private WxBean wx;
        private ZhuanQianBean zhuanqian;
        private TbfanliBean tbfanli;
        private String user_id;
        private String invite_number;
        private String fid;
        private String invite_result_url;
        /**
         * invite_user_count and the nested is_oauth are the only int fields in this tree; both
         * read 0 when never set.
         */
        private int invite_user_count;
        private String platform;
        private String pkg;

        /**
         * Accessors are in a different order from the fields; each pairs with the field of the
         * same name.
         */
        public String getInvite_number() {
            return invite_number;
        }

        public void setInvite_number(String invite_number) {
            this.invite_number = invite_number;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public int getInvite_user_count() {
            return invite_user_count;
        }

        /**
         * Stores any int, negatives included; no bound is enforced.
         */
        public void setInvite_user_count(int invite_user_count) {
            this.invite_user_count = invite_user_count;
        }

        /**
         * invite_result_url is kept as a plain string; the class checks neither scheme nor format.
         */
        public String getInvite_result_url() {
            return invite_result_url;
        }

        public void setInvite_result_url(String invite_result_url) {
            this.invite_result_url = invite_result_url;
        }

        public String getAll_subsidy_amount() {
            return all_subsidy_amount;
        }

        public void setAll_subsidy_amount(String all_subsidy_amount) {
            this.all_subsidy_amount = all_subsidy_amount;
        }

        public String getSubsidy_info() {
            return subsidy_info;
        }

        public void setSubsidy_info(String subsidy_info) {
            this.subsidy_info = subsidy_info;
        }

        public String getIs_subsidy() {
            return is_subsidy;
        }

        public void setIs_subsidy(String is_subsidy) {
            this.is_subsidy = is_subsidy;
        }

        public String getSubsidy_amount() {
            return subsidy_amount;
        }

        public void setSubsidy_amount(String subsidy_amount) {
            this.subsidy_amount = subsidy_amount;
        }

        /**
         * Returns the same SaveTipsBean instance that was set, not a copy.
         */
        public SaveTipsBean getC2() {
            return c2;
        }

        public void setC2(SaveTipsBean c2) {
            this.c2 = c2;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public WxBean getWx() {
            return wx;
        }

        public void setWx(WxBean wx) {
            this.wx = wx;
        }

        public ZhuanQianBean getZhuanqian() {
            return zhuanqian;
        }

        public void setZhuanqian(ZhuanQianBean zhuanqian) {
            this.zhuanqian = zhuanqian;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * platform and pkg are separate strings with no check that they agree.
         */
        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getPkg() {
            return pkg;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        /**
         * Returns null until setTbfanli is called with a value.
         */
        public TbfanliBean getTbfanli() {
            return tbfanli;
        }

        public void setTbfanli(TbfanliBean tbfanli) {
            this.tbfanli = tbfanli;
        }

        /**
         * Holds a url and four strings t1 to t4, each with a plain getter and setter and no link
         * between them.
         */
        public static class SaveTipsBean {

            private String url;
            private String t1;
            private String t2;
            private String t3;
            private String t4;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getT1() {
                return t1;
            }

            public void setT1(String t1) {
                this.t1 = t1;
            }

            public String getT2() {
                return t2;
            }

            public void setT2(String t2) {
                this.t2 = t2;
            }

            public String getT3() {
                return t3;
            }

            public void setT3(String t3) {
                this.t3 = t3;
            }

            public String getT4() {
                return t4;
            }

            public void setT4(String t4) {
                this.t4 = t4;
            }
        }

        /**
         * is_oauth is an int kept beside the title and gold_str strings; nothing here interprets
         * its values.
         */
        public static class WxBean {

            private int is_oauth;
            private String title;
            private String gold_str;

            public int getIs_oauth() {
                return is_oauth;
            }

            public void setIs_oauth(int is_oauth) {
                this.is_oauth = is_oauth;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getGold_str() {
                return gold_str;
            }

            public void setGold_str(String gold_str) {
                this.gold_str = gold_str;
            }
        }

        /**
         * gold and gold_str are two independent strings; setting one never updates the other.
         */
        public static class ZhuanQianBean {

            private String gold;
            private String gold_str;
            private String task_amount;

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public String getTask_amount() {
                return task_amount;
            }

            public void setTask_amount(String task_amount) {
                this.task_amount = task_amount;
            }

            public String getGold_str() {
                return gold_str;
            }

            public void setGold_str(String gold_str) {
                this.gold_str = gold_str;
            }
        }

        /**
         * All seven fields are strings, the three amount fields included, so any arithmetic on
         * them needs parsing first.
         */
        public static class TbfanliBean {

            private String mobile;
            private String username;
            private String account;
            private String amount;
            private String all_amount;
            private String wait_amount;
            private String id_card;

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAll_amount() {
                return all_amount;
            }

            public void setAll_amount(String all_amount) {
                this.all_amount = all_amount;
            }

            public String getWait_amount() {
                return wait_amount;
            }

            public void setWait_amount(String wait_amount) {
                this.wait_amount = wait_amount;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }
        }
    }
}
