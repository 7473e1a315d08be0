package searchbean;

/**
 * The search filters (search/getCondition). The presenter hands it to its view as it came; no code
 * reads a member of it.
 */
public class SearchCondition {
}
