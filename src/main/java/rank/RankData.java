package rank;

import java.util.List;

/**
 * The rank list index (action 75): the ranks of a classify, with the first page of the chosen rank.
 */
public class RankData {
    public List<RankBook> list;
    public h4.RankData pageData;
}
