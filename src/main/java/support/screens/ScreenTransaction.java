package support.screens;

public class ScreenTransaction {
}
