package app.network;

public class RequestSender {
}
