package h4;

/**
 * An entry of the rank menu (RankMenuLabelAdapter): the label it shows.
 */
public class RankItem {
    public String label;
}
