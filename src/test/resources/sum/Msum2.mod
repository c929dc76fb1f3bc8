using CP;
int n = ...;
int cap = ...;
dvar int x[1..n] in 0..cap;
subject to {
  x[n] - x[1] <= 2;
  x[1] >= 1;
  sum(i in 1..n) x[i] == cap;
  forall(i in 1..n-1) {
    x[i] <= x[i+1];
  }
}
