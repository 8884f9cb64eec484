package app.account;

public class ScopeSet {
}
