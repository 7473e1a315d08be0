package adconfig;

public class BookPayConfig {
}
