/*
 * list starts empty, and its slots stay untyped objects.
 */
package touch;

import java.util.ArrayList;
import java.util.List;

/** The answer of /api/ad/conf/touch: the touch-ad config, a list of slots. */
public class TouchResult {
    public List<Object> list = new ArrayList<>();
}
