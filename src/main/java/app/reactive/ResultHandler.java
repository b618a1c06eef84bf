package app.reactive;

public class ResultHandler {
}
