package lib.mapper;

public class JsonSerializer {
}
