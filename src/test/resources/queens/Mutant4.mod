// Mutant1 with eight more constraints that every placement meets, so P has twelve
using CP;

int n = ...;
range R = 1..n;

dvar int queens[R] in R;

subject to {
  allDifferent(all(i in 1..n)(queens[i]));
  forall(i in 1..n, j in 1..n : i < j) {
    queens[i] + i != queens[j] + j;
  }
  forall(i in 1..n, j in 1..n : i < j) {
    queens[i] - i >= queens[j] - j;
  }
  if (n > 10) {
    queens[1] != 1;
  }
  queens[1] >= 1;
  queens[2] >= 1;
  queens[3] >= 1;
  queens[4] >= 1;
  queens[5] >= 1;
  queens[1] <= n;
  queens[2] <= n;
  queens[3] <= n;
}
