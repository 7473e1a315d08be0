/*
 * Both lists start empty, so a response built or parsed without them holds empty lists rather than
 * null.
 */
package section;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf's recommended section (code 88): its id, title, header picture, jump title and url,
 * the first books, and the ids of the section's further books, fetched 20 at a time.
 */
public class SectionInfoResponse {
    public int id;
    public String title;
    public String headerUrl;
    public String jumpTitle;
    public String jumpUrl;
    public List<SectionBookBean> books = new ArrayList<>();
    public List<Integer> bookIds = new ArrayList<>();
}
