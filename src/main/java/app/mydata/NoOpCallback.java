package app.mydata;

public class NoOpCallback implements g.d.a.a.k.a_2 {
    @Override
    public void a() {

    }
}
