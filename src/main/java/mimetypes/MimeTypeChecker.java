package mimetypes;

public class MimeTypeChecker {
}
