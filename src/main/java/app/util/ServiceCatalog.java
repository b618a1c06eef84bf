package app.util;

public class ServiceCatalog {
}
