/*
 * The list starts empty, so a reply that leaves it out reads as empty rather than null.
 */
package place;

import java.util.ArrayList;
import java.util.List;

/** The answer of /api/ad/conf/place_value_list: the value list of the reader's ad places. */
public class PlaceValueResult {
    public List<Object> list = new ArrayList<>();
}
