/*
 * A plain holder with one public int field.
 */
package bean;

/** The click info in a reward notify's extra JSON: the click event code to report. */
public class ClickReport {
    public int clickCode;
}
