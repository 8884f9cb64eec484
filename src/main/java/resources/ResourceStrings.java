package resources;

public class ResourceStrings {
}
