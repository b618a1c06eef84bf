package support.screens;

public class ScreenManager {
}
