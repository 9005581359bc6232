/*
 * Models a sign-in reply: a status string plus a SignInfoBean with counters, a flag and a list of
 * strings. Accessors only store and return values, with no parsing.
 */
package javaBean;

import java.util.List;

public class UserSignedInfo {

    private String status;
    private SignInfoBean result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SignInfoBean getResult() {
        return result;
    }

    public void setResult(SignInfoBean result) {
        this.result = result;
    }

    public static class SignInfoBean {

        /**
         * continu is a String while day and double_day are ints, so comparing them needs a
         * conversion first.
         */
        private String continu;
        private int day;
        private int double_day;
        /**
         * is_signed is an int flag, 0 when never set.
         */
        private int is_signed;
        private String next_double_date;
        private String points;
        /**
         * now is the only long field; it reads 0 until set.
         */
        private long now;
        private List<String> data;

        public long getNow() {
            return now;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getContinu() {
            return continu;
        }

        public void setContinu(String continu) {
            this.continu = continu;
        }

        public int getDouble_day() {
            return double_day;
        }

        public void setDouble_day(int double_day) {
            this.double_day = double_day;
        }

        public String getNext_double_date() {
            return next_double_date;
        }

        public void setNext_double_date(String next_double_date) {
            this.next_double_date = next_double_date;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public int getIs_signed() {
            return is_signed;
        }

        public void setIs_signed(int is_signed) {
            this.is_signed = is_signed;
        }

        /**
         * Returns the same list object that was set, not a copy, so a caller that adds or removes
         * items changes this bean; it is null until setData is called.
         */
        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }
}
