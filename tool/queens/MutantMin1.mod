// n-queens with an objective and one fault: the second diagonal uses >= where M has !=
using CP;

int n = ...;
range R = 1..n;

dvar int queens[R] in R;

minimize queens[1];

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
}
