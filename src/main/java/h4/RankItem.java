/*
 * A single public label string, set and read directly.
 */
package h4;

/** A label of the rank page's menu: a rank's name. */
public class RankItem {
    public String label;
}
