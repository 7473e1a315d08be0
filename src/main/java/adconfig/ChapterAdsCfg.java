package adconfig;

public class ChapterAdsCfg {
}
