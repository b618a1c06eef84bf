package lib.mapper;

public class JsonMapper {
}
