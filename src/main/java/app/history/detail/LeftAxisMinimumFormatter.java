package app.history.detail;

public class LeftAxisMinimumFormatter implements g.j.d.a.e.d_2 {
    public final HistoryStatisticsFragment owner;

    public LeftAxisMinimumFormatter(HistoryStatisticsFragment owner) {
        this.owner = owner;
    }


    @Override
    public float a(g.j.d.a.g.b.e_2 dataSet, g.j.d.a.g.a.c_2 axis) {
        // Returns field E of inChart's left axis and ignores both arguments.
        return owner.inChart.getAxisLeft().E;
    }
}
