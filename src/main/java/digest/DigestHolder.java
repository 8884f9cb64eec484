package digest;

public class DigestHolder {
}
