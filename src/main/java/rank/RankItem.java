package rank;

public class RankItem {
}
