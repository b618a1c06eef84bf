package app.db;

public class BankDbHelper {
}
