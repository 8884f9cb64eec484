package privacy;

public class ConsentManager {
}
