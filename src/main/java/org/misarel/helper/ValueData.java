/*
 * Holds a value string with a code and an expiry timestamp set one day after creation.
 */
package org.misarel.helper;

class ValueData {
    
    public   int code;
    
    //过期时间
    public long expired;

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expired +
                '}';
    }

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 1000*3600*24 = 86,400,000 ms, or 24 hours; this fits in an int before it is widened to
        // long for the addition.
        this.expired= System.currentTimeMillis()+(1000*3600*24);
    }

    public String value;
}
