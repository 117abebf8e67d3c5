/*
 * Serializable holder for two strings that default to empty and two Integer values left null until
 * set.
 */
package app.horoscope.model;

import java.io.Serializable;

public class HoroscopeRecord implements Serializable {
    public String firstText;
    public String secondText;
    public Integer firstValue;
    public Integer secondValue;

    public HoroscopeRecord() {
        firstText = "";
        secondText = "";
    }
}
