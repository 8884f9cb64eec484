package mimetypes;

public class ResourceType {
}
