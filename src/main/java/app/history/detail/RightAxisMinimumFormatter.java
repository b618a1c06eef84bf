package app.history.detail;

public class RightAxisMinimumFormatter implements g.j.d.a.e.d_2 {
    public final HistoryStatisticsFragment owner;

    public RightAxisMinimumFormatter(HistoryStatisticsFragment owner) {
        this.owner = owner;
    }


    @Override
    public float a(g.j.d.a.g.b.e_2 dataSet, g.j.d.a.g.a.c_2 axis) {
        return owner.outChart.getAxisLeft().E;
    }
}
